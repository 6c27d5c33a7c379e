package app.permission

import android.content.Context
import android.widget.ImageView
import app.ads.sdk.Logger2
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * 图片选择器的 Glide 图片加载引擎
 */
object PermissionStyle : ImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!Logger2.isContextAlive(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!Logger2.isContextAlive(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        loadGridImage(context, url, imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!Logger2.isContextAlive(context)) return
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!Logger2.isContextAlive(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!Logger2.isContextAlive(context)) return
        Glide.with(context).resumeRequests()
    }
}
