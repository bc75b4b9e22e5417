/*
 * Key-value settings backed by one properties file: the constructor reads the file once if it can,
 * and save rewrites the whole file from the current entries.
 */
package dev.burned.config;

import java.io.*;
import java.nio.file.*;
import java.util.Properties;

public class SimpleConfig extends Properties {

    private final Path file;

    public SimpleConfig(Path baseDirectory, String fileName) {
        file = baseDirectory.resolve(fileName);
        try (Reader reader = Files.newBufferedReader(file)) {
            load(reader);
        } catch (IOException e) {
            // not readable yet: starts empty
        }
    }

    public void save() throws IOException {
        try (Writer writer = Files.newBufferedWriter(file)) {
            store(writer, null);
        }
    }
}
