package com.m360.mobile.database.util

/**
 * Names the column adapters of the graph, whose types alone can't tell ID_SET from STRING_SET.
 */
enum class ColumnAdapterType {
    ID_SET,
    STRING_SET,
    STRING_LIST,
    STRING_PAIR,
}
