package com.velvodor.fenster;

public final class R {
  public static final class color {
    public static final int default_bg = 2131230807;
  }
  public static final class dimen {
    public static final int media_controller_bottom_margin = 2131296353;
    public static final int media_controller_button_height = 2131296354;
    public static final int media_controller_button_width = 2131296355;
    public static final int media_controller_seekbar_height = 2131296351;
    public static final int media_controller_seekbar_width = 2131296350;
    public static final int media_controller_text_size = 2131296349;
    public static final int media_controller_top_margin = 2131296352;
    public static final int padding_extra_large = 2131296348;
    public static final int padding_medium = 2131296347;
    public static final int padding_none = 2131296345;
    public static final int padding_small = 2131296346;
  }
  public static final class drawable {
    public static final int ic_action_bulb = 2130837630;
    public static final int ic_action_music_2 = 2130837631;
    public static final int ic_launcher = 2130837638;
  }
  public static final class id {
    public static final int media_controller_bottom_area = 2131362121;
    public static final int media_controller_bottom_root = 2131362120;
    public static final int media_controller_brightness = 2131362126;
    public static final int media_controller_controls = 2131362125;
    public static final int media_controller_controls_root = 2131362132;
    public static final int media_controller_gestures_area = 2131362119;
    public static final int media_controller_loading_view = 2131362117;
    public static final int media_controller_next = 2131362129;
    public static final int media_controller_pause = 2131362128;
    public static final int media_controller_previous = 2131362127;
    public static final int media_controller_progress = 2131362123;
    public static final int media_controller_root = 2131362118;
    public static final int media_controller_time = 2131362124;
    public static final int media_controller_time_current = 2131362122;
    public static final int media_controller_touch_root = 2131362131;
    public static final int media_controller_volume = 2131362130;
    public static final int play_gesture_controller = 2131362001;
    public static final int play_gesture_horizontal_seekbar = 2131362002;
    public static final int play_gesture_vertical_seekbar = 2131362003;
    public static final int play_video_controller = 2131362005;
    public static final int play_video_loading = 2131362006;
    public static final int play_video_texture = 2131362004;
  }
  public static final class layout {
    public static final int fragment_fenster_gesture = 2130903094;
    public static final int fragment_fenster_video = 2130903095;
    public static final int view_loading = 2130903150;
    public static final int view_media_controller = 2130903151;
    public static final int view_simple_media_controller = 2130903152;
  }
  public static final class string {
    public static final int app_name = 2131099727;
    public static final int play_error_message = 2131099728;
    public static final int play_progressive_error_message = 2131099729;
  }
  public static final class style {
    public static final int MediaButton = 2131165502;
    public static final int MediaButton_Next = 2131165505;
    public static final int MediaButton_Play = 2131165504;
    public static final int MediaButton_Previous = 2131165503;
    public static final int MediaText = 2131165506;
  }
}
