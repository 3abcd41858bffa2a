/*
 * Reads a whole file into a string once, at construction; show() returns it, or null when reading
 * failed and the exception was printed.
 */
package Pandora.Help;

import java.io.File;
import java.io.RandomAccessFile;

public class TextFileReader {
    private String text;

    public TextFileReader(String relativePath){
        try {
            System.out.println(new File(".").getCanonicalPath());
            RandomAccessFile file = new RandomAccessFile(relativePath, "r");
            byte[] b = new byte[(int) file.length()];
            file.read(b);
            file.close();
            // Decodes using the platform default charset.
            text = new String(b);
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }

    public String show(){
        return text;
    }
}
