/*
 * Declares build, which returns the Transition to apply to a resource given its DataSource and
 * whether it is the first resource.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory<R> {

    public Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
