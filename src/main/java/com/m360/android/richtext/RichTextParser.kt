/*
 * An empty class with no members, state or behavior.
 */
package com.m360.android.richtext

class RichTextParser
