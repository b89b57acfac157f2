/*
 * Fixed list of ten 32-character hexadecimal strings, added in order. Nine are uppercase and one
 * is lowercase, and ArrayList lookups compare exactly, so case matters.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Each new instance fills itself in its constructor.
 */
final class HashList extends ArrayList<String> {
    HashList() {
        add("A34B1CD3E7EDBDBC1A2BD3B30A1BE8A5");
        add("92CB2C490AD47B1B47945B0C8C658E30");
        add("DB62729523136BD6C3504A4D5EFC22A0");
        add("1FF8FF0E15C48055FD5989B42AD377E3");
        add("189A471857EB83826A268A598BFFFBB5");
        add("B664B819008E5207000B76E1665CCB44");
        add("49ded819f6703e8c34ecf6e5fc8ad233");
        add("CF2C00CFE07CA7E5D9CEE937627D9156");
        add("F38513260C4DF93C0E01B8C6E4BF656B");
        add("F29447407B3A11633537A30CEE7413FD");
    }
}
