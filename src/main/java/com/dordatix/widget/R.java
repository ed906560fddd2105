package com.dordatix.widget;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int wl_layout_picker_color = 2130970224;
        public static int wl_preview_settings_background = 2130970225;
        public static int wl_preview_title = 2130970226;
        public static int wl_preview_title_color = 2130970227;
        public static int wl_warning_text_background_color = 2130970228;
        public static int wl_warning_text_color = 2130970229;
    }
    public static final class color {
        private color() {}

        public static int wl_default_divider_background_center_color = 2131100880;
        public static int wl_default_divider_background_end_color = 2131100881;
        public static int wl_default_divider_background_start_color = 2131100882;
        public static int wl_dordatix_blue = 2131100883;
        public static int wl_previewer_warning_text_background = 2131100884;
        public static int wl_scrollbar_thumb_color = 2131100885;
        public static int wl_scrollbar_track_color = 2131100886;
        public static int wl_widget_configuration_background_color = 2131100887;
        public static int wl_widget_confirmation_button_ripple_color = 2131100888;
        public static int wl_widget_confirmation_button_text_color = 2131100889;
    }
    public static final class dimen {
        private dimen() {}

        public static int wl_confirm_button_corner_radius = 2131166322;
        public static int wl_confirm_button_default_padding = 2131166323;
        public static int wl_confirm_button_text_size = 2131166324;
        public static int wl_default_divider_height = 2131166325;
        public static int wl_default_padding = 2131166326;
        public static int wl_default_padding_half = 2131166327;
        public static int wl_four_cell_height_min = 2131166328;
        public static int wl_four_cell_width_min = 2131166329;
        public static int wl_no_min = 2131166330;
        public static int wl_one_cell_height_min = 2131166331;
        public static int wl_one_cell_width_min = 2131166332;
        public static int wl_previewer_warning_text_size = 2131166333;
        public static int wl_scrollbar_corner_radius = 2131166334;
        public static int wl_three_cell_height_min = 2131166335;
        public static int wl_three_cell_width_min = 2131166336;
        public static int wl_title_padding = 2131166337;
        public static int wl_two_cell_height_min = 2131166338;
        public static int wl_two_cell_width_min = 2131166339;
        public static int wl_widget_configuration_background_corner_radius = 2131166340;
        public static int wl_widget_configuration_background_padding = 2131166341;
        public static int wl_widget_configuration_scrollbar_padding = 2131166342;
        public static int wl_widget_configuration_scrollview_top_padding = 2131166343;
    }
    public static final class drawable {
        private drawable() {}

        public static int wl_default_divider_background = 2131232818;
        public static int wl_ic_aspect_ratio_white_24dp = 2131232819;
        public static int wl_ic_done_white = 2131232820;
        public static int wl_ic_exclamation_mark_16dp = 2131232821;
        public static int wl_scrollbar_thumb = 2131232822;
        public static int wl_scrollbar_track = 2131232823;
        public static int wl_widget_configuration_background = 2131232824;
        public static int wl_widget_configuration_confirm_button = 2131232825;
    }
    public static final class id {
        private id() {}

        public static int widget_previewer_view = 2131362993;
        public static int widget_previewer_view_layout_button = 2131362994;
        public static int widget_previewer_view_layout_title = 2131362995;
        public static int widget_previewer_view_warning = 2131362996;
        public static int wl_activity_widget_configuration_confirm_button = 2131363010;
        public static int wl_activity_widget_configuration_confirm_button_container = 2131363011;
        public static int wl_activity_widget_configuration_container = 2131363012;
        public static int wl_activity_widget_configuration_view = 2131363013;
        public static int wl_activity_widget_container = 2131363014;
        public static int wl_activity_widget_loading_indicator = 2131363015;
        public static int wl_activity_widget_previewer = 2131363016;
        public static int wl_activity_widget_scrollview = 2131363017;
    }
    public static final class layout {
        private layout() {}

        public static int wl_activity_widget_configuration = 2131558742;
        public static int wl_widget_previewer_view = 2131558743;
    }
    public static final class string {
        private string() {}

        public static int WL__WL__FAIL_TO_CONFIGURE_WIDGET = 2131954017;
        public static int WL__WL__WIDGET_PREVIEW = 2131954018;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_1X1 = 2131954019;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_1X2 = 2131954020;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_2X1 = 2131954021;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_2X2 = 2131954022;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_3X1 = 2131954023;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_3X2 = 2131954024;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_4X1 = 2131954025;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_4X2 = 2131954026;
        public static int WL__WL__WIDGET_PREVIEW_SIZE_4X4 = 2131954027;
        public static int WL__WL__WIDGET_PREVIEW_WARNING = 2131954028;
        public static int wl__WIDGET_PREVIEW_SIZE_4x4 = 2131955511;
    }
    public static final class style {
        private style() {}

        public static int wl_WidgetConfigurationActivityTheme = 2132018556;
        public static int wl_WidgetConfigurationButton = 2132018557;
    }
    public static final class styleable {
        private styleable() {}

        public static int[] WidgetPreviewerView = { 2130970224, 2130970225, 2130970226, 2130970227, 2130970228, 2130970229 };
        public static int WidgetPreviewerView_wl_layout_picker_color = 0;
        public static int WidgetPreviewerView_wl_preview_settings_background = 1;
        public static int WidgetPreviewerView_wl_preview_title = 2;
        public static int WidgetPreviewerView_wl_preview_title_color = 3;
        public static int WidgetPreviewerView_wl_warning_text_background_color = 4;
        public static int WidgetPreviewerView_wl_warning_text_color = 5;
    }
}
