// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): CommandValue, the command an event names.
package com.netflix.cl.model

enum class CommandValue {
    HideCommand,
    LearnMoreCommand,
    SelectCommand,
    ShowCommand
}
