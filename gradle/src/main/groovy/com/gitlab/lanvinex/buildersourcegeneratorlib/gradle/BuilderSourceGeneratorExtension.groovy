/*
 * Holds the configurable directory path for generated Java sources.
 */
package com.gitlab.lanvinex.buildersourcegeneratorlib.gradle

class BuilderSourceGeneratorExtension {
    def generatedSourcesDir = 'src/main/generated'
}
