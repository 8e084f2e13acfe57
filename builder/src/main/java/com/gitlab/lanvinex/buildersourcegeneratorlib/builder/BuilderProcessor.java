/*
 * Generates, for each class annotated with BuildObject, a source file in the same package named
 * after the class plus "Builder", by filling Builder.template with seven format arguments.
 * Instance fields are sorted, then each becomes either a parameter with a matching set call or a
 * chainable setter method. Static fields are skipped, and Ignore fields are left out but must have
 * an initializer.
 */
package com.gitlab.lanvinex.buildersourcegeneratorlib.builder;

import com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation.*;
import com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation.Optional;
import com.sun.source.tree.VariableTree;
import com.sun.source.util.Trees;

import javax.annotation.processing.*;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.*;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;
import java.io.*;
import java.util.*;

/**
 * The 'builder' code generator: writes [Name]Builder from Builder.template for each class annotated with BuildObject.
 */
@SupportedAnnotationTypes("com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation.BuildObject")
public class BuilderProcessor extends AbstractProcessor {

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latest();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        for (Element type : roundEnv.getElementsAnnotatedWith(BuildObject.class)) {
            write((TypeElement) type, type.getAnnotation(BuildObject.class).absentAnnotationFieldNecessity());
        }
        // Returning false leaves BuildObject unclaimed, so other processors still see it.
        return false;
    }

    private void write(TypeElement type, AbsentAnnotationFieldNecessity necessity) {
        String builder = type.getSimpleName() + "Builder";
        StringJoiner parameters = new StringJoiner(", ");
        StringBuilder sets = new StringBuilder();
        StringBuilder methods = new StringBuilder();
        List<VariableElement> fields = new ArrayList<>(ElementFilter.fieldsIn(type.getEnclosedElements()));
        // Fields without Mandatory get key 0, so they sort ahead of every Mandatory field with a
        // positive orderNumber; List.sort is stable, so ties keep declaration order.
        fields.sort(Comparator.comparingInt(field -> field.getAnnotation(Mandatory.class) == null
                ? 0 : field.getAnnotation(Mandatory.class).orderNumber()));
        for (VariableElement field : fields) {
            Name name = field.getSimpleName();
            if (field.getModifiers().contains(Modifier.STATIC)) {
                continue;
            } else if (field.getAnnotation(Ignore.class) != null) {
                // The compiler tree is read because the element API does not expose whether a
                // non-constant field has an initializer.
                if (((VariableTree) Trees.instance(processingEnv).getTree(field)).getInitializer() == null) {
                    processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                            "@Ignore field without initial value: " + name, field);
                    // Stops without writing any builder for this type, so a single bad field
                    // suppresses the whole file.
                    return;
                }
            } else if (field.getAnnotation(Mandatory.class) != null || field.getAnnotation(Optional.class) == null
                    && necessity == AbsentAnnotationFieldNecessity.MANDATORY) {
                // && binds tighter than ||, so a field qualifies if it has Mandatory, or if it has
                // no Optional and the annotation's default necessity is MANDATORY; field.asType()
                // renders qualified names such as java.lang.String.
                parameters.add(field.asType() + " " + name);
                // For field age this appends .set("age", age).
                sets.append(".set(\"%s\", %1$s)".formatted(name));
            } else {
                // For field city in Person this emits a method PersonBuilder city(java.lang.String
                // city) returning set("city", city).
                methods.append("%n    public %s %s(%s %2$s) {%n        return set(\"%2$s\", %2$s);%n    }%n"
                        .formatted(builder, name, field.asType()));
            }
        }
        String pkg = processingEnv.getElementUtils().getPackageOf(type).getQualifiedName().toString();
        try (InputStream template = getClass().getResourceAsStream("Builder.template");
             Writer writer = processingEnv.getFiler().createSourceFile(pkg + "." + builder, type).openWriter()) {
            // Arguments fill the template's placeholders in this order: package, builder name,
            // Builder's class name, target type, parameter list, set chain, setter methods.
            writer.write(new String(template.readAllBytes()).formatted(pkg, builder, Builder.class.getName(),
                    type.getQualifiedName(), parameters, sets, methods));
        } catch (IOException e) {
            // Process cannot throw checked exceptions, so I/O failures are rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
