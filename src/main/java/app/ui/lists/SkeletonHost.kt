/*
 * Adds and removes a skeleton overlay on a host's container view, and every start and stop entry
 * point delegates to SkeletonController. Starting runs the caller's block, installs an i_2 as the
 * container foreground if none is there, carries over the old foreground and background, then
 * appends view and style registrations to f_4.j.a. Stopping runs the block, then calls a(false) on
 * an installed i_2.
 */
package app.ui.lists

import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.graphics.drawable.GradientDrawable
import com.wellatec.myoperations.R
import java.lang.ref.WeakReference
import util.dpToPx
import xi.e_2
import xi.f_2
import xi.g_2
import xi.h_2
import xi.i_2
import xi.n_2
import xi.w_2
import xi.x_2

interface SkeletonHost {
    fun getSkeletonContainer(): ViewGroup
    fun getSkeletonViews(): List<View>

    /**
     * Default methods pass this host to the controller.
     */
    fun startSkeleton(action: () -> Unit) = SkeletonController.startSkeleton(this, action)
    fun stopSkeleton(action: () -> Unit) = SkeletonController.stopSkeleton(this, action)

    companion object {
        fun startSkeleton(holder: SkeletonHost, onSkeletonAttached: () -> Unit) = SkeletonController.startSkeleton(holder, onSkeletonAttached)
        fun stopSkeleton(holder: SkeletonHost, onSkeletonRemoved: () -> Unit) = SkeletonController.stopSkeleton(holder, onSkeletonRemoved)
    }

    object SkeletonController {
        /**
         * The block runs before the overlay is switched off; a foreground that is not an i_2 is
         * left untouched.
         */
        fun stopSkeleton(host: SkeletonHost, block: () -> Unit) {
            block()

            // stop skeleton loading effects
            val container = host.getSkeletonContainer()
            (container.foreground as? i_2)?.a(false)

        }

        /**
         * The block runs first; the foreground setup below is skipped when an i_2 is already
         * installed.
         */
        fun startSkeleton(host: SkeletonHost, block: () -> Unit) {
            block()

            val container = host.getSkeletonContainer()
            if (container.foreground !is i_2) {
                val oldBackground = container.background
                val oldForeground = container.foreground
                // The tag may hold a WeakReference or an x_2; any other value, or a cleared
                // reference, yields null, and a fresh x_2 is created.
                var shimmerWrapper = container.getTag(x_2.t)
                shimmerWrapper = when (shimmerWrapper) {
                    is WeakReference<*> -> shimmerWrapper.get()
                    is x_2 -> shimmerWrapper
                    else -> null
                }

                container.foreground = i_2(w_2(h_2(shimmerWrapper as x_2? ?: x_2())))

                val shimmerDrawable = container.foreground as i_2

                // A different previously recorded view gets its outline provider reset to
                // BACKGROUND before the container replaces it.
                if (shimmerDrawable.d != container) {
                    val oldHost = shimmerDrawable.d
                    if (oldHost != null) {
                        oldHost.outlineProvider = ViewOutlineProvider.BACKGROUND
                    }
                    shimmerDrawable.d = container
                }

                shimmerDrawable.a(true)

                // Stores the replaced foreground in b.
                shimmerDrawable.b = oldForeground

                // Background state is copied only when it differs from what c already holds.
                if (oldBackground != shimmerDrawable.c) {
                    shimmerDrawable.c = oldBackground
                    // copy the container's shape and corner radius to the shimmer

                    if (oldBackground is GradientDrawable) {
                        val shimmerBackground = shimmerDrawable.mutate() as GradientDrawable
                        // If n_2 throws, the corner radii fall back to a yi.c_2 built from the
                        // single cornerRadius value.
                        val cornerRadius = (try {
                            n_2(oldBackground).invoke()
                        } catch (e: Exception) {
                            null
                        }) as yi.c_2? ?: yi.c_2(oldBackground.cornerRadius)
                        shimmerBackground.shape = oldBackground.shape
                        shimmerBackground.alpha = oldBackground.alpha
                        shimmerBackground.color = oldBackground.color
                        shimmerBackground.colors = oldBackground.colors
                        shimmerBackground.setCornerRadii(cornerRadius.a)
                        shimmerBackground.gradientRadius = oldBackground.gradientRadius
                        shimmerBackground.gradientType = oldBackground.gradientType
                        // if not already set, copy the corners to the shimmer container
                        if (shimmerDrawable.f_4.j.b.p == null) {
                            val shimmerCorners = shimmerDrawable.f_4.g.b
                            val radii = cornerRadius.a
                            for (i in radii.indices) {
                                shimmerCorners.a[i] = radii[i]
                            }
                        }

                        shimmerBackground.invalidateSelf()
                    }
                }

            }

            // shimmer configuration
            val configurator: (wi.b_2) -> Unit = { shimmerBuilder ->
                shimmerBuilder.a.c = 2
            }
            (container.foreground as i_2).f_4.j.let { animationManager ->
                val views = host.getSkeletonViews().toTypedArray()
                // Each call appends three entries to a, even when the foreground was already
                // installed.
                animationManager.a.add(f_2(animationManager, views.copyOf())) // add skeleton views registration

                // add shimmer configuration
                animationManager.a.add(g_2(animationManager, configurator))

                // add bone color and corner radius configuration
                animationManager.a.add(e_2(animationManager, { boneBuilder: vi.a_2 ->
                    boneBuilder.a.s = yi.f_2(host.getSkeletonContainer().context.getColor(R.color.gray300))
                    // The corner radius is 10 dp converted to pixels via dpToPx.
                    boneBuilder.a.g = yi.c_2(dpToPx(10))
                }))
            }

        }
    }
}
