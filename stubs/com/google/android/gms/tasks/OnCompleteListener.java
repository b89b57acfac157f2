// Stand-in for Play services' OnCompleteListener: told when a Task completes.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<T> {

    void onComplete(@NonNull Task<T> task);
}
