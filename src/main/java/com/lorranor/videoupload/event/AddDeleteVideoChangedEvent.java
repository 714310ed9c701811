package com.lorranor.videoupload.event;

/**
 * A video was added to or deleted from the upload list.
 */
public class AddDeleteVideoChangedEvent {
}
