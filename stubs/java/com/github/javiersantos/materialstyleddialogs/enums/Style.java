// Stand-in for the MaterialStyledDialogs library (not served by the registries here): the one style the app uses.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_TITLE
}
