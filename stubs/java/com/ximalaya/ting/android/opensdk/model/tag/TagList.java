// Stand-in for the Ximalaya open SDK's tag list (the result of a tag-list request).
package com.ximalaya.ting.android.opensdk.model.tag;

import java.util.List;

public class TagList {
    /** The tags' names. */
    private List<String> tagList;

    public List<String> getTagList() {
        return tagList;
    }
}
