package com.star.baselibrary.base;

/** Common type of the events posted on EventBus; subscribers take BaseEvent and check the subtype. */
public class BaseEvent {
}
