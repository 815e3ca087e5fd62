/*
 * Single-method callback that receives an int position through change.
 */
package com.telverio.yueh.interfaces;

public interface ChangeFragment {

    void change(int position);
}
