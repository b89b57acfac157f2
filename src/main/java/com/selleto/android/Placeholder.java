/*
 * Declares an empty package-private class with no members.
 */
package com.selleto.android;

class Placeholder {

}
