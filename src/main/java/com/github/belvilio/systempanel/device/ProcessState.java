package com.github.belvilio.systempanel.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One Linux process as seen in /proc.
 */
public class ProcessState {
    private final int pid;
    private final String commandLine;

    private ProcessState(int pid, String commandLine) {
        this.pid = pid;
        this.commandLine = commandLine;
    }

    public int getPid() {
        return pid;
    }

    public String getCommandLine() {
        return commandLine;
    }

    /**
     * The first process whose command line is the given command, or null.
     */
    public static ProcessState forCommand(String command) {
        for (ProcessState ps : all()) {
            if (ps.commandLine.equals(command)) {
                return ps;
            }
        }
        return null;
    }

    /**
     * Every readable process with a command line.
     */
    public static Iterable<ProcessState> all() {
        List<ProcessState> list = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return list;
        }
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "cmdline")))) {
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                int end = line.indexOf('\0');
                String command = (end >= 0 ? line.substring(0, end) : line).trim();
                if (!command.isEmpty()) {
                    list.add(new ProcessState(Integer.parseInt(dir.getName()), command));
                }
            } catch (Exception ignored) {
            }
        }
        return list;
    }
}
