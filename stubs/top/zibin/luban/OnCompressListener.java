/*
 * Stand-in for Luban 1.x (top.zibin.luban), which is not served: the callback of a compression run.
 * onStart comes once before the files are worked on; onSuccess once per file with the compressed
 * file (or the original when it was small enough already); onError for a file that failed.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
