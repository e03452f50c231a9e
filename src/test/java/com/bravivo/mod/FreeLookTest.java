package com.bravivo.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Plays commands to the game with the mod, started by the launcher in a child JVM. */
class FreeLookTest {
    private static final String KEY = "key Free Look = 86 (FreeLook)\n";

    private static String play(String... commands) throws IOException {
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "launch.Launcher")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        game.getOutputStream().write((String.join("\n", commands) + "\n").getBytes());
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes());
    }

    @Test
    void modLoadsAndRegistersItsKey() throws IOException {
        assertEquals(KEY + "unknown command: bogus\n", play("bogus"));
    }

    @Test
    void holdingTheKeyTurnsTheCameraAndNotThePlayer() throws IOException {
        assertEquals(KEY + """
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                view=THIRD_PERSON_BACK camera=15.0,-30.0 player=0.0,0.0
                """, play("press 86", "move 100 -200"));
    }

    @Test
    void lettingGoBringsBackTheViewInUseBefore() throws IOException {
        assertEquals(KEY + """
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                view=FIRST_PERSON camera=0.0,0.0 player=0.0,0.0
                view=THIRD_PERSON_FRONT camera=0.0,0.0 player=0.0,0.0
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                view=THIRD_PERSON_FRONT camera=0.0,0.0 player=0.0,0.0
                """, play("press 86", "release 86", "perspective THIRD_PERSON_FRONT", "press 86", "release 86"));
    }

    @Test
    void leavingTheWorldEndsFreeLook() throws IOException {
        assertEquals(KEY + """
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                view=FIRST_PERSON no world
                view=FIRST_PERSON no world
                view=FIRST_PERSON no world
                """, play("press 86", "leave", "release 86", "press 86"));
    }

    @Test
    void cameraPitchIsHeldAtNinetyDegrees() throws IOException {
        assertEquals(KEY + """
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                view=THIRD_PERSON_BACK camera=0.0,-90.0 player=0.0,0.0
                """, play("press 86", "move 0 -1000"));
    }

    @Test
    void sensitivityScalesTheCameraAsItScalesThePlayer() throws IOException {
        assertEquals(KEY + """
                view=FIRST_PERSON camera=0.0,0.0 player=0.0,0.0
                view=FIRST_PERSON camera=6.1,0.0 player=6.1,0.0
                view=THIRD_PERSON_BACK camera=6.1,0.0 player=6.1,0.0
                view=THIRD_PERSON_BACK camera=12.3,0.0 player=6.1,0.0
                """, play("sensitivity 1", "move 10 0", "press 86", "move 10 0"));
    }

    @Test
    void playerRotationIsHeldWhenTheGameSetsItDuringFreeLook() throws IOException {
        assertEquals(KEY + """
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                view=THIRD_PERSON_BACK camera=0.0,0.0 player=0.0,0.0
                """, play("press 86", "face 90 10"));
    }
}
