package util;

// Request hooks, run on the main thread: mode 1 gets the body, mode 0 {media type, length}; failures call the no-arg hooks.
public abstract class AbstractResultCallback {
    public final int mode;

    public AbstractResultCallback(int mode) {
        this.mode = mode;
    }

    public void onSuccess(Object result) {
    }

    public void onResult(Object result) {
    }

    public void onFailure() {
    }

    public void onError() {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }

    public void onFinish() {
    }
}
