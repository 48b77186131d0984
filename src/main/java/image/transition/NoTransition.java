/*
 * Glide transition that does nothing. One shared instance and one shared factory serve every
 * resource type through unchecked casts. transition always returns false, so Glide sets the
 * resource itself.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.Transition.ViewAdapter;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoTransition<R> implements Transition<R> {
    /**
     * Typed as Object so this single instance can be returned for any R. The casts never fail at
     * runtime, since generics are erased and transition ignores its arguments.
     */
    static final NoTransition<Object> instance = new NoTransition<>();

    private static final TransitionFactory<Object> factory = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getInstance() {
        return (Transition<R>) instance;
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // Ignores dataSource and isFirstResource and always returns the shared instance.
            return (Transition<R>)NoTransition.instance;
        }
    }

}
