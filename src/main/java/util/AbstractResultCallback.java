package util;

// Request hooks, run on the main thread: mode 1 gets the body, mode 0 {media type, length}.
public abstract class AbstractResultCallback {
    public final int mode;

    public AbstractResultCallback(int mode) {
        this.mode = mode;
    }

    public void onSuccess(Object result) {
    }

    public void onFailure() {
    }
}
