package com.hp.gps.view.gui;

/**
 * Holds one bundle name plus fixed-size product and fileset name arrays. In each array, the last
 * tracked slot holds a "ArrayNotFull"/"ArrayFull" marker instead of a name.
 */
public class GPSProject
{
    private String BundleName;                  //A string to hold the Bundle Name.
    private String[] ProductNameArray;          //An Array NAME only for a Bundle
    private String[] FilesetNameArray;          //An Array NAME only for a Bundle
    private int PNA_pointer = 0;                //(ProductNameArray) pointer.
    private int FNA_pointer = 0;                //(FilesetNameArray) pointer.
    private int ProcessOK = 0;                  //0 = OK, others mean error.


    //dummy constructor.
    public GPSProject(){}

    //Overload-constructor(1) to make a clone.
    public GPSProject (GPSProject clone_GPSProject)
    {
        this.BundleName = clone_GPSProject.returnBundleName();
        // The arrays are copied, so later additions to this object do not change the source
        // object's arrays. ProcessOK is not copied, but it is 0 in both.
        this.ProductNameArray = clone_GPSProject.returnProductNameArray() == null ? null : clone_GPSProject.returnProductNameArray().clone();
        this.FilesetNameArray = clone_GPSProject.returnFilesetNameArray() == null ? null : clone_GPSProject.returnFilesetNameArray().clone();
        this.PNA_pointer = clone_GPSProject.returnPNA_pointer();
        this.FNA_pointer = clone_GPSProject.returnFNA_pointer();
    }   //Overload-constructor(1) end


    //Overload-constructor(2) for packaging a Bundle.
    //Here the array pointer is assumed to be zero.
    public GPSProject (String input_BundleName, String input_ProductName, String input_FilesetName)
    {
        // Six slots: indexes 0 to 4 take names and index 5 takes the marker. The first names go in
        // at index 0.
        ProductNameArray=new String[6];
        FilesetNameArray=new String[6];
        BundleName=input_BundleName;
        ProductNameArray[PNA_pointer]=input_ProductName;
        FilesetNameArray[PNA_pointer]=input_FilesetName;
        ProductNameArray[5]="ArrayNotFull";
        FilesetNameArray[5]="ArrayNotFull";
    }   //Overload-constructor(2) end.


    //Overload-constructor(3).
    public GPSProject(String input_ProductName, String input_FilesetName)
    {
        // The fileset array has 20 slots, but the marker sits at index 9. addOneFileset treats 9
        // as the limit for arrays this long.
        FilesetNameArray=new String[20];
        ProductNameArray=new String[6];
        ProductNameArray[PNA_pointer] = input_ProductName;
        FilesetNameArray[PNA_pointer] = input_FilesetName;
        ProductNameArray[5]="ArrayNotFull";
        FilesetNameArray[9]="ArrayNotFull";
    }   //Overload-constructor(3) end.


    public int addOneProduct(String input_ProductName)
    {
        if(this.ProductNameArray[5] != "ArrayFull")
        {
            // The pointer is advanced before storing, because index 0 already holds the
            // constructor's name. Adding at pointer 4 fills the last name slot and sets the marker
            // at 5.
            this.PNA_pointer++; 
            this.ProductNameArray[this.PNA_pointer] = input_ProductName;

            if(this.PNA_pointer == 4){this.ProductNameArray[5]="ArrayFull";}
        }
        //else:error

        return this.ProcessOK;
    }   //addOneProduct end.


    public int addOneFileset(String input_FilesetName)
    {
        // The limit slot is the array's last index, capped at 9. A 6-slot array gives 5, so names
        // go at 1 to 4. A 20-slot array gives 9, so names go at 1 to 8.
        int full = Math.min(9, FilesetNameArray.length - 1);
        if(FilesetNameArray[full] != "ArrayFull" && this.FNA_pointer < full - 1)
        {
            this.FNA_pointer++;
            this.FilesetNameArray[this.FNA_pointer] = input_FilesetName;

            if(FNA_pointer == full - 1){FilesetNameArray[full]="ArrayFull";}
        }
        //else:error

        return this.ProcessOK;
    }   //addOneFileset end.


    //Method => return the bundle name.
    public String returnBundleName()
    {
        return this.BundleName;
    }   //returnBundleName end.

//****************************************************************************************

    //Method => return the "FIRST" product name in the array.
    public String returnProductName()
    {
        return this.ProductNameArray[0];
    }   //returnProductName end.


    //Method => return a whole product name in the array.
    public String[] returnProductNameArray()
    {
        return this.ProductNameArray;
    }   //returnProductNameArray end.


    //Method => return the Product Array pointer.
    public int returnPNA_pointer()
    {
        return this.PNA_pointer;
    }   //returnPNA_pointer end.

//****************************************************************************************

    //Method => return a whole fileSet name in the Array.
    public String[] returnFilesetNameArray()
    {
        return this.FilesetNameArray;
    }   //returnFilesetNameArray end.


    //Method => return the Fileset Array pointer.
    public int returnFNA_pointer()
    {
        return this.FNA_pointer;
    }   //returnFNA_pointer end.

}  //Class end
