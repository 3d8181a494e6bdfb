/*
 * Declares an empty class with no fields, methods or state.
 */
package com.dorvirix.shoppingguide.page.personal.intro.placeholder;

public class IntroPlaceholder {
}
