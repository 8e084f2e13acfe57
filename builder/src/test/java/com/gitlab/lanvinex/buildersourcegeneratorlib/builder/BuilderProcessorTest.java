/*
 * Checks the generated builders at run time and checks the compile-time error for an Ignore field
 * without an initializer.
 */
package com.gitlab.lanvinex.buildersourcegeneratorlib.builder;

import com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation.*;
import com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation.Optional;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.tools.ToolProvider;
import java.io.*;
import java.nio.file.*;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class BuilderProcessorTest {

    @BuildObject
    static class Person {
        @Mandatory(orderNumber = 2) private String name;
        @Mandatory(orderNumber = 1) private int age;
        /**
         * Unannotated, so under the default necessity it becomes a parameter with sort key 0,
         * placing it before age and name.
         */
        private String note;
        @Optional private String city;
        @Optional private String country = "LV";
        @Ignore private long id = 7;
    }

    /**
     * OPTIONAL turns the unannotated field into a setter, so builder() takes no arguments.
     */
    @BuildObject(absentAnnotationFieldNecessity = AbsentAnnotationFieldNecessity.OPTIONAL)
    static class Pet {
        String name;
    }

    @Test
    void buildersSetMandatoryFieldsInOrderAndOptionalOnes() {
        // Arguments follow the sorted order: note, then age (order 1), then name (order 2).
        Person person = PersonBuilder.builder("note", 30, "Ann").city("Riga").build();
        assertEquals(List.of("note", 30, "Ann", "Riga", "LV", 7L),
                List.of(person.note, person.age, person.name, person.city, person.country, person.id));
        assertEquals("Rex", PetBuilder.builder().name("Rex").build().name);
    }

    @Test
    void ignoreWithoutInitialValueIsAnError(@TempDir Path dir) throws IOException {
        Path source = Files.writeString(dir.resolve("Bad.java"), "@" + BuildObject.class.getName()
                + " class Bad { @" + Ignore.class.getName() + " String secret; }");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Runs javac with annotation processing only on the temporary source, capturing
        // diagnostics in err; an exit status of 1 means compilation failed.
        assertEquals(1, ToolProvider.getSystemJavaCompiler().run(null, null, err, "-proc:only", source.toString()));
        assertTrue(err.toString().contains("error: @Ignore field without initial value: secret"), err::toString);
    }
}
