/*
 * Single-method listener that receives an int status together with a PrepareUploadData instance.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.PrepareUploadData;

public interface PrepareUploadCallback {
    void call(int nstatus, PrepareUploadData prepareUploadData);
}
