/*
 * Stands in for CommandRunner of the mp library, which can't be had: runs a command in the given
 * working directory and returns what it writes to standard output.
 */
package com.dalrotia.mp.shell;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class CommandRunner {

    public String runCommand(String[] cmd, String workDir) throws IOException {
        Process process = new ProcessBuilder(cmd).directory(new File(workDir)).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder output = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            output.append(line).append('\n');
        }
        reader.close();
        return output.toString();
    }
}
