/*
 * Narrows Glide's RequestListener to two one-argument callbacks. The five-argument overrides pass
 * on only the resource or the exception and return false, so Glide still delivers the result, or
 * the failure, to the target itself.
 */
package requests;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** A Glide request listener in two calls: the loaded resource, or the failure. */
public abstract class SimpleRequestListener<R> implements RequestListener<R> {
    public abstract void onResourceReady(Object resource);

    public abstract void onLoadFailed(GlideException e);

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady((Object) resource);
        return false;
    }
}
