// Stand-in for the coroutine library's Dispatcher enum (outside code, not served): names the thread a task runs on.
package com.lrz.coroutine;

public enum Dispatcher {
    MAIN,
    IO,
    BACKGROUND
}
