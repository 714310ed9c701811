/*
 * Shows one image at full size, with a thumbnail on screen while the full image loads. Arguments
 * supply the full image under "image" and the thumbnail under "smallImage". initView hides the
 * photo view, loads the thumbnail into a center-cropped image view, and starts a second load for
 * the full image. When that load finishes, the drawable goes into the photo view and the
 * visibility is swapped so the photo replaces the thumbnail. Animated GIF results are set to loop
 * and started.
 */
package com.lorranor.live.ui.dynamic.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.dynamic.view.NewPhotoView

class ReadBigImageFragment : BaseFragment() {

    private var downTime: Long = 0
    private var upTime: Long = 0
    private var imageUrl: String = ""
    private var smallImage: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_read_big_image
    }

    override fun managerArguments(arguments: Bundle?) {
        // A null bundle or a missing key leaves both values as empty strings.
        imageUrl = arguments?.getString("image", "") ?: ""
        smallImage = arguments?.getString("smallImage", "") ?: ""
    }

    override fun initView() {
        // Starting state: the thumbnail is visible and the photo view stays hidden until the full
        // image is ready.
        requireView().findViewById<NewPhotoView>(R.id.pv_photo).also {
            it.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img_small_image).also {
                it.visibility = View.VISIBLE
            }
        }

        // Nothing loads if the fragment is not attached to a context.
        this@ReadBigImageFragment.context?.let {
            Glide.with(it).load(smallImage)
                .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(requireView().findViewById<ImageView>(R.id.img_small_image))
            // A custom target lets the drawable be handled, such as starting a GIF, before it is
            // shown.
            Glide.with(it).load(imageUrl).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The load can finish after the view is destroyed; requireView would then
                    // throw, so the callback stops here.
                    if (view == null) return
                    if (resource is GifDrawable) {
                        // A loop count of -1 makes the GIF repeat forever.
                        resource.setLoopCount(-1)
                        resource.start()
                    }
                    requireView().findViewById<NewPhotoView>(R.id.pv_photo)
                        .setImageDrawable(resource)
                    requireView().findViewById<NewPhotoView>(R.id.pv_photo).also {
                        it.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.img_small_image).also {
                            it.visibility = View.GONE
                        }
                    }
                }
            })
        }
    }
}
