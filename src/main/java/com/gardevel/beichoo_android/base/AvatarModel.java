package com.gardevel.beichoo_android.base;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * A chat avatar to load with Glide: {@code Glide.with(..).from(AvatarModel.class)}. Glide finds
 * its loader through {@link Factory}, registered once when the app starts.
 */
public class AvatarModel {
    private final String url;

    public AvatarModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Loads the avatar's address over HTTP. An empty address gives no fetcher, so the request
     * fails and the placeholder stays.
     */
    public static class Loader extends BaseGlideUrlLoader<AvatarModel> {
        public Loader(ModelLoader<GlideUrl, InputStream> urlLoader) {
            super(urlLoader);
        }

        @Override
        protected String getUrl(AvatarModel model, int width, int height) {
            return TextUtils.isEmpty(model.url) ? null : model.url;
        }
    }

    public static class Factory implements ModelLoaderFactory<AvatarModel, InputStream> {
        @Override
        public ModelLoader<AvatarModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new Loader(factories.buildModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
