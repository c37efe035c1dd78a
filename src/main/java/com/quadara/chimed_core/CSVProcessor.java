/*
 * Reads a GBK-encoded, tab-separated file through opencsv, with single quotes as the quote
 * character and its first two lines skipped; the parsed beans are not returned, and any exception
 * is only printed.
 */
package com.quadara.chimed_core;

import com.opencsv.bean.CsvToBeanBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CSVProcessor {
    public static void parse(File csvFile) {
        try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(csvFile), "GBK")) {

            // create csv bean reader
            new CsvToBeanBuilder<>(inputStreamReader)
                    .withSeparator('\t')
                    .withQuoteChar('\'').withSkipLines(2)
                    .build().parse();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
