/*
 * Models a node in a tree of local files that can be picked as books. Each node has a parent link,
 * a child list, and flags for directory, selected, open and flagged. setSelected(true) deselects
 * the node's siblings through the parent's child list, so it becomes the only selected child
 * there. clearChildSelection deselects the direct children. compareTo sorts higher file types
 * first and, within one type, names in reverse case-insensitive order. equals matches on both name
 * and path.
 */
package com.ixlefen;

import java.util.List;

public class LocalBookItem implements Comparable<LocalBookItem> {
    public List<LocalBookItem> children;
    public boolean directory;
    public String fileName;
    public int fileType;
    public int iconRes;
    public String filePath;
    public LocalBookItem parent;
    public boolean selected;
    public boolean flagged;
    public boolean open;
    public long fileSize;
    public String fileSuffix;
    public long totalSize;

    public void clearChildSelection() {
        if (getChildren() != null) {
            if (!getChildren().isEmpty()) {
                for (LocalBookItem localBookItem : getChildren()) {
                    // Passing false does not start the sibling pass, so clearing a child does not
                    // affect any other node.
                    localBookItem.setSelected(false);
                }
            }
        }
    }

    public void deselectSiblings() {
        if (getParent() != null && getParent().getChildren() != null && getParent().getChildren().size() > 0) {
            List<LocalBookItem> children = getParent().getChildren();
            for (LocalBookItem localBookItem : children) {
                // Uses equals and not identity, so a sibling with the same name and path as this
                // node also keeps its selection.
                if (!localBookItem.equals(this)) {
                    localBookItem.setSelected(false);
                }
            }
        }
    }

    @Override
    public int compareTo(LocalBookItem localBookItem) {
        // Higher types sort first: type 1 against type 2 returns 1, which places the type 2 item
        // earlier. Equal types compare names and negate the result, so "b" comes before "a".
        if (getFileType() < localBookItem.getFileType()) {
            return 1;
        }
        if (getFileType() <= localBookItem.getFileType()) {
            return -String.CASE_INSENSITIVE_ORDER.compare(fileName, localBookItem.getFileName());
        }
        return -1;
    }

    public List<LocalBookItem> getChildren() {
        return children;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean equals(Object v) {
        try {
            LocalBookItem localBookItem = (LocalBookItem) v;
            // A null name or path here, or an argument that is not a LocalBookItem, throws; the
            // exception is printed and the method falls back to identity comparison, which returns
            // false for null.
            if (getFileName().equals(localBookItem.getFileName()) && getFilePath().equals(localBookItem.getFilePath())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.equals(v);
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public LocalBookItem getParent() {
        return parent;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setChildren(List<LocalBookItem> list) {
        children = list;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public void setFileName(String str) {
        fileName = str;
    }

    public void setFilePath(String str) {
        filePath = str;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setFileSuffix(String str) {
        fileSuffix = str;
    }

    @Override
    public String toString() {
        // Prints only the parent's path, so a child's string does not print its parent again and
        // loop back through the child list.
        return "ZSFileNode{parent=" + (parent == null ? null : parent.getFilePath()) + ", childs=" + children + ", isDir=" + directory + ", fileName='" + fileName + '\'' + ", fileType=" + fileType + ", iconRes=" + iconRes + ", filePath='" + filePath + '\'' + ", isSelected=" + selected + '}';
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setParent(LocalBookItem localBookItem) {
        parent = localBookItem;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Only selecting a node clears its siblings; deselecting leaves them as they are.
        if (selected) {
            deselectSiblings();
        }
    }
}
