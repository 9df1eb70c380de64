/*
 * Reads the jar named by the first argument entry by entry and writes each file under the
 * directory named by the second argument. Class files are rewritten through ASM with the remapper
 * below. Every other entry is copied byte for byte.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Copies Glide 3's classes into a classes folder, with the support-library types it names pointed at androidx. */
public class RemapGlide {
    public static void main(String[] args) throws IOException {
        // Only this one package prefix is rewritten and the rest of the name is kept, so
        // android/support/v4/app/Fragment becomes androidx/fragment/app/Fragment.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                if (name.startsWith("android/support/v4/app/")) {
                    return "androidx/fragment/app/" + name.substring("android/support/v4/app/".length());
                }
                return name;
            }
        };
        Path out = Paths.get(args[1]);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because each file's parent directories are created
                // when it is written, and META-INF entries are left out.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // Flags 0: renaming types changes no code, so the frames and stack sizes read
                    // from the input stay valid.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                Path target = out.resolve(e.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
    }
}
