/*
 * Single-method listener that receives an int status and an UpFileCallBean result.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

public interface SaveFileCallback {
    void call(int nstatus, UpFileCallBean json);
}
