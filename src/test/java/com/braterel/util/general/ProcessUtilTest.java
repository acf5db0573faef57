/*
 * Checks that executeCommand returns a command's standard output with its trailing newline, and
 * that output larger than the pipe buffer, on stdout or stderr, does not block the call; the
 * timeouts turn a hang into a failure.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class ProcessUtilTest {

    @Test
    void returnsTheOutputOfACommand() throws Exception {
        assertEquals("hello world\n", ProcessUtil.executeCommand("echo hello world"));
    }

    @Test
    void outputLargerThanThePipeBufferDoesNotHang() {
        String output = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> ProcessUtil.executeCommand("seq 1 100000"));
        assertTrue(output.endsWith("\n99999\n100000\n"));
        // 100000 numbers, one per line, give 100000 pieces after the split.
        assertEquals(100000, output.split("\n").length);
        // 100 KB on stderr, which is not read
        assertEquals("", assertTimeoutPreemptively(Duration.ofSeconds(30), () -> ProcessUtil.executeCommand("dd if=/dev/zero of=/dev/stderr bs=1024 count=100")));
    }
}
