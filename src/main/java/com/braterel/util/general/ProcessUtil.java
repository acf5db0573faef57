package com.braterel.util.general;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ProcessUtil {
    private static final Logger LOG = Logger.getLogger(ProcessUtil.class.getName());
    
    /**
     * Runs the program directly without a shell. Arguments split on single spaces, and quote
     * characters stay in the joined argument.
     */
    public static String executeCommand(String command) throws IOException, InterruptedException {

        StringBuilder output = new StringBuilder();
        
        List<String> commands = new ArrayList<String>();
        String[] temps = command.split(" ");
        for (int i = 0; i < temps.length; i++) {
            String commandTmp = temps[i];
            // join quoted arguments that were split on spaces, unless already closed
            if (commandTmp.startsWith("\"") && (commandTmp.length() < 2 || !commandTmp.endsWith("\""))) {
                do {
                    i++;
                    commandTmp = commandTmp + " " + temps[i];
                } while (!temps[i].endsWith("\""));
            }
            commands.add(commandTmp);
        }

        ProcessBuilder builder = new ProcessBuilder(commands);
        // stderr is never read, so it is discarded rather than left to fill its pipe
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);

        Process p = builder.start();
        // Reads stdout to its end before waiting, so output larger than the pipe buffer cannot
        // block the child.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
        }
        p.waitFor();

        return output.toString();

    }    
    
}
