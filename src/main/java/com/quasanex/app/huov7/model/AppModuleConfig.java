/*
 * Process-wide singleton listing which native pages are hidden. load reads names from resources,
 * setHiddenPages turns them into enum constants, and isNativePageHide answers a membership test;
 * the set starts empty, so nothing is hidden before load.
 */
package com.quasanex.app.huov7.model;

import android.content.Context;

import com.quasanex.app.huov7.R;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which native pages are hidden; the names come from R.array.hidden_native_pages.
 */
public class AppModuleConfig {

    public enum ActionConfig {
        TRANSFER_GAME, ACCOUNT_RECYCLE, TRADE, ACCOUNT_LUCK_BUY
    }

    private static final AppModuleConfig INSTANCE = new AppModuleConfig();

    private Set<ActionConfig> hiddenPages = EnumSet.noneOf(ActionConfig.class);

    public static AppModuleConfig instance() {
        return INSTANCE;
    }

    public void load(Context context) {
        setHiddenPages(context.getResources().getStringArray(R.array.hidden_native_pages));
    }

    public void setHiddenPages(String... names) {
        Set<ActionConfig> pages = EnumSet.noneOf(ActionConfig.class);
        for (String name : names) {
            // valueOf is case-sensitive and throws IllegalArgumentException for any name outside
            // the four constants; then hiddenPages is not replaced and the previous set stays.
            // Duplicate names collapse into one entry.
            pages.add(ActionConfig.valueOf(name));
        }
        // The new set replaces the old one whole, so each load or call drops earlier entries.
        hiddenPages = pages;
    }

    public boolean isNativePageHide(ActionConfig config) {
        return hiddenPages.contains(config);
    }
}
