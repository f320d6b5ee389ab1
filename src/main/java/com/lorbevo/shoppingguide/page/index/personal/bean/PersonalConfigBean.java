/*
 * Holds the personal centre configuration: an optional banner image and three lists of tools, each
 * tool with a name, an icon and a link.
 */
package com.lorbevo.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * The personal centre's operations banner and its three tool grids.
 */
public class PersonalConfigBean {
    private String banner;
    private List<Tool> tk_tools;
    private List<Tool> activity;
    private List<Tool> tools;

    public String getBanner() {
        return banner;
    }

    public List<Tool> getTk_tools() {
        return tk_tools;
    }

    public List<Tool> getActivity() {
        return activity;
    }

    public List<Tool> getTools() {
        return tools;
    }

    public static class Tool {
        private String name;
        private String icon;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        /** The grid's label. */
        @Override
        public String toString() {
            // ArrayAdapter fills each cell's text with toString, and name has no getter, so this
            // is the only way the name reaches the grid.
            return name;
        }
    }
}
