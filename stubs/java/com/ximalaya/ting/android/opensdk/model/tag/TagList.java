// Stand-in for the Ximalaya open SDK's tag list (the result of a tag-list request).
package com.ximalaya.ting.android.opensdk.model.tag;

public class TagList {
}
