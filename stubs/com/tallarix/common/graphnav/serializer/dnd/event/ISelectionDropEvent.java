// Stand-in: the host editor's drop event.
package com.tallarix.common.graphnav.serializer.dnd.event;

public interface ISelectionDropEvent {
}
