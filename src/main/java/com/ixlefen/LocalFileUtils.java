/*
 * Builds one level of a tree of LocalBookItem nodes for browsing local files. loadFileTree falls
 * back to a new root at the external storage root when the given node lacks a path or name. It
 * lists children only when the node has none yet, and buildChildNodes turns each filtered File
 * into a sorted child node. A child is flagged when findBookFile finds a BookFile with the same
 * path.
 */
package com.ixlefen;

import android.os.Environment;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalFileUtils {
    public static BookFile findBookFile(List<BookFile> bookFiles, File file) {
        if (CollectionUtils.isEmpty(bookFiles))
            return null;
        String filePath = file.getPath();
        for (BookFile bookFile : bookFiles) {
            if (bookFile.getFilePath().equals(filePath))
                return bookFile;
        }
        return null;
    }

    public static LocalBookItem loadFileTree(LocalBookItem rootNode, TxtFileFilter txtFileFilter, List<BookFile> bookFiles) {
        // Only the unmounted state returns null, and every other storage state proceeds.
        if (Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        if (rootNode == null) {
            return null;
        }
        // A node without a path or name is replaced by a fresh root rather than filled in, so
        // callers must use the returned node.
        if (rootNode.getFilePath() == null || rootNode.getFileName() == null) {
            rootNode = new LocalBookItem();
            rootNode.setDirectory(true);
            rootNode.setFileName("root");
            rootNode.setFilePath(AppConfig3.externalStorageRoot);
            rootNode.setFileType(0);
            rootNode.setParent(null);
        }
        // Children that already exist are kept, so repeated calls on the same node do not rescan
        // the directory.
        if (rootNode.getChildren() == null || rootNode.getChildren().size() == 0) {
            File[] files = listFilesFiltered(new File(rootNode.getFilePath()), txtFileFilter);
            rootNode.setChildren(buildChildNodes(rootNode, files, bookFiles));
        }
        return rootNode;
    }

    public static File[] listFilesFiltered(File file, TxtFileFilter txtFileFilter) {
        return file.listFiles(txtFileFilter);
    }

    public static List<LocalBookItem> buildChildNodes(LocalBookItem fileNode, File[] files, List<BookFile> bookFiles) {
        // File.listFiles gives null for a path that is not a directory or on an I/O error. That
        // case and an empty listing both return null, which loadFileTree then stores as the
        // children.
        if (files == null || files.length == 0) {
            return null;
        }
        int fileCount = files.length;
        List<LocalBookItem> nodes = new ArrayList<LocalBookItem>(fileCount);
        LocalBookItem node;
        for (int i = 0; i < fileCount; i++) {
            File file = files[i];
            node = new LocalBookItem();
            node.setDirectory(file.isDirectory());
            node.setFileName(file.getName());
            node.setFilePath(file.getAbsolutePath());
            node.setTotalSize(file.length());
            // setFileSuffix receives the formatted size text, and setFileSize receives the
            // last-modified time.
            node.setFileSuffix(StorageUtils.formatFileSize(file.length(), true));
            node.setFileSize(file.lastModified());
            // 0 marks a folder, 1 a file
            node.setFileType(file.isDirectory() ? 0 : 1);
            node.setParent(fileNode);
            // Each file scans bookFiles in full and compares File.getPath with each stored path by
            // exact string equality.
            node.setFlagged(findBookFile(bookFiles, file) != null ? true : false);
            nodes.add(node);
        }
        // Sorting uses LocalBookItem's natural order. The list is also set on fileNode here, so
        // loadFileTree's setChildren stores the same list again.
        Collections.sort(nodes);
        fileNode.setChildren(nodes);
        return nodes;
    }
}
