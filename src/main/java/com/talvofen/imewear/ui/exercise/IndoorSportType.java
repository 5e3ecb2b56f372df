package com.talvofen.imewear.ui.exercise;

/** The watch's sport modes, by the type number its sport records carry. */
public enum IndoorSportType {
    BADMINTON(1), JUMP_ROPE(2), STEPPERS(3), SQUATS(4), PING_PONG(5), TREADMILL(6), VOLLEYBALL(7),
    BASKETBALL(8), WALKING(9), OUTDOOR_RUNNING(10), ELLIPTICAL(11), YOGA(12), ROWING_MACHINE(13),
    SPINNING(14), MOUNTAIN_CLIMBING(15), TENNIS(16), BASEBALL(17), CYCLING(18), RUGBY(19),
    LIFTING_WEIGHTS(20);

    public final int code;

    IndoorSportType(int code) {
        this.code = code;
    }
}
