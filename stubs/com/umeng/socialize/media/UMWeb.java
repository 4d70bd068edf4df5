// Replaces Umeng's share SDK, which no registry here serves: a link to share with its card.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Puts the link, title, description and thumbnail into WeChat's Intent. */
    public void putInto(Intent intent) {
        intent.putExtra("url", url).putExtra("title", title).putExtra("description", description);
        if (thumb != null) {
            thumb.putInto(intent, "thumb");
        }
    }
}
