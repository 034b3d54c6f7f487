// Stand-in for a Pangle (TT) dislike reason; the stand-in ads offer none.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class FilterWord {
    private String name;
    private List<FilterWord> options;

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
