/*
 * Callback interface that receives clicked views from a GameDialog.
 */
package com.galneza.user;

import android.view.View;

public interface GameDialog$ResultListener {
    public void onClick(View v);
}
