/*
 * Applies the Java plugin, registers the builder extension, and wires its directory into the build
 * once the script is evaluated. Clean deletes the directory, compileJava creates it and points
 * javac's generated sources there, and the main source set includes it.
 */
package com.gitlab.lanvinex.buildersourcegeneratorlib.gradle

import org.gradle.api.Plugin
import org.gradle.api.Project

class BuilderSourceGeneratorPlugin implements Plugin<Project> {

    @Override
    void apply(Project target) {
        target.plugins.apply 'java'

        def extension = new BuilderSourceGeneratorExtension()
        target.extensions.add('builder', extension)

        def cleanTask = target.tasks.getByName('clean')
        def compileJavaTask = target.tasks.getByName('compileJava')

        // Deferred so a value set in the build script's builder block is read.
        target.afterEvaluate {
            def generatedDir = target.file(extension.generatedSourcesDir)
            cleanTask.doFirst {
                delete generatedDir
            }

            compileJavaTask.doFirst {
                generatedDir.mkdirs()
                // Annotation processors write their generated sources into this directory
                options.compilerArgs += ['-s', generatedDir.path]
            }

            target.sourceSets.main.java.srcDirs += generatedDir
            target.javadoc.source = target.sourceSets.main.allJava
        }

        // Every compile runs clean first, so generated sources start empty.
        compileJavaTask.dependsOn(cleanTask)
    }
}
