/*
 * Thin wrapper that obtains Picasso for a context and builds requests with the memory cache turned
 * off for both reading and writing.
 */
package com.dralatix.utility.picasso;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Picasso entry point for images that change on the server under the same URL (such as profile
 * photos), so they skip Picasso's memory cache.
 */
public class QPic {

    private final Picasso picasso;

    private QPic(Picasso picasso) {
        this.picasso = picasso;
    }

    public static QPic with(Context context) {
        return new QPic(Picasso.with(context));
    }

    /**
     * A request that neither reads nor fills the memory cache. A null or blank url loads nothing,
     * so the request's placeholder shows.
     */
    public RequestCreator loadWithoutMemCache(String url) {
        // Blank strings become null because Picasso's load rejects an empty or blank path but
        // accepts null, which shows the placeholder.
        String path = (url == null || TextUtils.isEmpty(url.trim())) ? null : url;
        // NO_CACHE skips reading the memory cache and NO_STORE skips writing to it; disk and
        // network loading are unaffected.
        return picasso.load(path).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
    }
}
