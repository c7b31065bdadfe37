package com.norrovia.importer.parser;

import com.norrovia.importer.parser.image.EXIFFileParser;
import com.norrovia.importer.parser.image.GIFFileParser;
import com.norrovia.importer.parser.image.PNGFileParser;

import javax.swing.Icon;

/**
This Factory is to create MediaFile Parser objects.  Requests for particular
parsers are defined by their extension. To decide which parser to send back, we simply give the Parser
that matches the requested extension.  If we fail to find a parser, we return a null.
*/
public class MediaFileParserFactory {
    /**
    The total number of file extensions supported by all parsers.
    */
    private int     mNumberOfExtensions    = 0;

    /**
    This is the list of MediaFile extentions that the EXIF parser should parse.
    For each supported file extention, there must be only one corresponding parser.
    */
    private String[]    mExifExtensions = null;

    /**
    This is the list of MediaFile extentions that the GIF parser should parse.
    For each supported file extention, there must be only one corresponding parser.
    */
    private String[]    mGifExtensions  = null;

    /**
    This is the list of MediaFile extentions that the PhotoCD parser should parse.
    For each supported file extention, there must be only one corresponding parser.
    */
    private String[]    mPhotoCDExtensions  = null;

    /**
    This is the list of MediaFile extentions that the PNG parser should parse.
    For each supported file extention, there must be only one corresponding parser.
    */
    private String[]    mPNGExtensions  = null;

/**
This is the default constructor for the MediaFileParserFactory.
*/

    public MediaFileParserFactory() {

        // Now get the lists of MediaFile extensions handled by each parser.
        mExifExtensions = EXIFFileParser.getSupportedExtensions();
        // The extension arrays must be non-null; every loop below reads their length without a
        // null check.
        mGifExtensions = GIFFileParser.getSupportedExtensions();
        // The PhotoCD list is never used by any method of this class and is not counted in
        // mNumberOfExtensions.
        mPhotoCDExtensions = null;
        mPNGExtensions = PNGFileParser.getSupportedExtensions();

        // compute the total number of supported extensions.
        mNumberOfExtensions = mExifExtensions.length + mGifExtensions.length
                    + mPNGExtensions.length;
    }

    /**
    This creates an image parser based on the file type.
    The returned parser type depends on which parser's supported extension
    the filename ends with.
    This returns a non-null object reference if a matching parser is found and a
    null object reference if it is not.
    <p>
     @param   a_fileName   The filename for which the parser object needs to be created.
    @return MediaFileParser Returns an EXIFFileParser, GIFFileParser or PNGFileParser, or null.
    
    */
    public MediaFileParser createMediaFileParser(String a_fileName) {
        int i;  // just a counter.

        // match the lower-cased filename against the supported extensions.
        String type = a_fileName.toLowerCase();

        // The parsers are tried in the order EXIF, GIF, PNG, and the first suffix that matches
        // wins, so an extension shared by two lists always goes to the earlier parser.
        for( i =0; i < mExifExtensions.length; i++ ) {
            // The filename is lower-cased but the extensions are not, so only lower-case
            // extensions can ever match.
            if ( type.endsWith(mExifExtensions[i]) ) {
                return new EXIFFileParser();
            }
        }

        for( i =0; i < mGifExtensions.length; i++ ) {
            if ( type.endsWith(mGifExtensions[i]) ) {
                return new GIFFileParser();
            }
        }

        for( i =0; i < mPNGExtensions.length; i++ ) {
            if ( type.endsWith(mPNGExtensions[i]) ) {
                return new PNGFileParser();
            }
        }

        // bad type, no parser found.
        return null;
    }

    /**
    This method returns the count of supported MediaFile formats.
    This getMediaFileCount() can be used to properly create an array for which to receive the
    values of the MediaFiles supported.
    <p>
    @return int    The Number of supported MediaFile formats.     
    */
    public int getMediaFileCount() {
        // This is the total number of extensions, not the number of parsers; for example 3 EXIF, 1
        // GIF and 1 PNG extensions give 5.
        return mNumberOfExtensions;
    }

    /**
    This method returns an array of Strings of supported MediaFile formats.
    The extensions of each MediaFile parser are returned in turn.
        <p>
        @return  String[]   An array of strings that represent all supported MediaFile formats
        */
    public String[] getMediaFileName(){
                // The array is sized from the count taken in the constructor, so j fills it
                // exactly when the lists are unchanged.
                String fileType[] = new String[mNumberOfExtensions];
        int j = 0; // j is just a counter.
        int i;  // i is just a counter.

                for ( i =0; i < mExifExtensions.length; i++ ) {
                    fileType[j] = mExifExtensions[i];
                    j++;
                }

                for ( i =0; i < mGifExtensions.length; i++ ) {
                    fileType[j] = mGifExtensions[i];
                    j++;
                }

                for ( i =0; i < mPNGExtensions.length; i++ ) {
                    fileType[j] = mPNGExtensions[i];
                    j++;
                }
                return fileType;
    }

    /**
    This method returns an Icon bitmap of the the format type specified.
    The Icon is provided by the parser that supports the given extension.
        <p>
        @param  a_fileType   The filename extension that the icon is desired.
        
        @return  Icon   The icon returned, or null if the extension is not supported.
        */
    public Icon getIcon(String a_fileType) {
        Icon icon = null;
        int i;  // just a counter.

        // Unlike createMediaFileParser, the match here is exact and case-sensitive against the
        // bare extension.
        for( i =0; i < mExifExtensions.length; i++ ) {
            if ( a_fileType.equals(mExifExtensions[i]) ) {
                return EXIFFileParser.getIcon();
            }
        }

        for( i =0; i < mGifExtensions.length; i++ ) {
            if ( a_fileType.equals(mGifExtensions[i]) ) {
                return GIFFileParser.getIcon();
            }
        }

        for( i =0; i < mPNGExtensions.length; i++ ) {
            if ( a_fileType.equals(mPNGExtensions[i]) ) {
                return PNGFileParser.getIcon();
            }
        }
        return icon;
    }

    /**
    This method returns a text description of the the format type specified.
    The description is provided by the parser that supports the given extension.
        <p>
        @param  a_fileType   The filename extension that the description is desired.
        
        @return  String   The String description of the filetype, or null if the extension is not supported.
        */
    public String getDescription(String a_fileType) {
        // A null result means the extension is not supported.
        String description = null;
        int i;  // just a counter.

        for( i =0; i < mExifExtensions.length; i++ ) {
            if ( a_fileType.equals(mExifExtensions[i]) ) {

                return EXIFFileParser.getDescription();
            }
        }

        for( i =0; i < mGifExtensions.length; i++ ) {
            if ( a_fileType.equals(mGifExtensions[i]) ) {
                return GIFFileParser.getDescription();
            }
        }

        for( i =0; i < mPNGExtensions.length; i++ ) {
            if ( a_fileType.equals(mPNGExtensions[i]) ) {
                return PNGFileParser.getDescription();
            }
        }
        return description;
    }
}
