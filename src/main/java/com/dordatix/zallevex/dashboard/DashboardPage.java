/*
 * Immutable model for one dashboard page: an optional health index, title and subtitle, a required
 * background, and a compiled pattern that DashboardPageView uses to pull an FAQ link out of the
 * subtitle. Equality and hashing use only title, subtitle and background, so pages that differ
 * only in health index compare equal.
 */
package com.dordatix.zallevex.dashboard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.models.HealthIdx;

import java.util.regex.Pattern;

/**
 * A dashboard page model.
 */
public final class DashboardPage {
    public final HealthIdx healthIdx;
    public final DashboardBackground background;
    public final String title;
    public final String subtitle;
    /**
     * matches() must cover the whole subtitle, and group 1 is the href value up to the first '>'.
     * Because '.' skips line terminators by default, a subtitle containing a newline never
     * matches.
     */
    public final Pattern linkPattern;

    /**
     * Constructor.
     *
     * @param healthIdx    The health index
     * @param title        The page title
     * @param subtitle     The page subtitle
     * @param background   The page background
     */
    public DashboardPage(@Nullable final HealthIdx healthIdx,
                         @Nullable final String title,
                         @Nullable final String subtitle,
                         @NonNull final DashboardBackground background) {
        this.healthIdx = healthIdx;
        this.title = title;
        this.subtitle = subtitle;
        this.background = background;
        this.linkPattern = Pattern.compile(".*href=(https://my.vendor.example/settingshomecoach/faqnew.*?)>.*");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || DashboardPage.class != o.getClass()) return false;

        final DashboardPage that = (DashboardPage) o;

        // Two null titles are equal, and a null and a non-null title are not; subtitle and
        // background follow the same rule.
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.subtitle != null ? !this.subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        return this.background != null ? this.background.equals(that.background) : that.background == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, using 0 for null, so equal pages get
        // equal hash codes.
        int result = this.title != null ? this.title.hashCode() : 0;
        result = 31 * result + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = 31 * result + (this.background != null ? this.background.hashCode() : 0);
        return result;
    }
}
