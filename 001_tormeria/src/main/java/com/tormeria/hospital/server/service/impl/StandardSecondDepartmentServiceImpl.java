/*
 * Manages standard second-level departments. It reads the first-level table to keep names unique
 * across both levels, and the hospital department table to stop the delete of a department still
 * in use. A clash with a first-level name returns CONFLICT and a clash with another second-level
 * name returns EXISTS; the first-level check runs first, so CONFLICT wins when both match. The
 * guard lookups span statuses "1,2", while the list methods pass status 1, the value the status
 * switch writes for enabled. Delete writes status -1 rather than removing the row.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.tormeria.hospital.common.vo.StandardSecondDepartmentVo;
import com.tormeria.hospital.server.dao.HospitalDepartmentMapper;
import com.tormeria.hospital.server.dao.StandardFirstDepartmentMapper;
import com.tormeria.hospital.server.dao.StandardSecondDepartmentMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.StandardSecondDepartmentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StandardSecondDepartmentServiceImpl implements StandardSecondDepartmentService {

    @Autowired
    private StandardSecondDepartmentMapper standardSecondDepartmentMapper;

    @Autowired
    private StandardFirstDepartmentMapper standardFirstDepartmentMapper;

    @Autowired
    private HospitalDepartmentMapper hospitalDepartmentMapper;

    @Override
    public int saveStandardSecondDepartment(StandardSecondDepartmentEntity standardSecondDepartment) {
        // 在表standard_first_department查询此科室名称是否存在
        String status = "1,2";
        // The second-level name is searched in the first-level table, so a new second-level
        // department cannot share the name of any enabled or disabled first-level one.
        StandardFirstDepartmentEntity firstDepartment = standardFirstDepartmentMapper.getDepartmentByName(standardSecondDepartment.getName(),status);
        // 改名称在standard_first_department已存在
        if(firstDepartment != null){
            return ServiceCodeEnum.CONFLICT.getValue();
        }
        // 在表standard_second_department查询此科室名称是否存在
        StandardSecondDepartmentEntity secondDepartment = standardSecondDepartmentMapper.getSecondDepartmentByName(standardSecondDepartment.getName(),status);
        // 改名称在standard_second_department已存在
        if(secondDepartment != null){
            return ServiceCodeEnum.EXISTS.getValue();
        }
        return standardSecondDepartmentMapper.insert(standardSecondDepartment);
    }

    @Override
    public List<StandardFirstDepartmentVo> getStandardSecondDepartmentList() {
        Integer status = 1;
        // Status 1 is the value updateStandardDepartmentStatus writes for type 1, the enabled
        // case.
        return standardSecondDepartmentMapper.getStandardSecondDepartmentList(status);
    }

    @Override
    public int updateStandardSecondDepartment(StandardSecondDepartmentEntity standardSecondDepartment) {
        String status = "1,2";
        // As on save, a second-level name may not equal a first-level name.
        if(standardFirstDepartmentMapper.getDepartmentByName(standardSecondDepartment.getName(),status) != null){
            return ServiceCodeEnum.CONFLICT.getValue();
        }
        StandardSecondDepartmentEntity secondDepartment = standardSecondDepartmentMapper.getSecondDepartmentByName(standardSecondDepartment.getName(),status);
        // A rename is then checked against other second-level departments, enabled or disabled; a
        // match on its own id passes.
        if(secondDepartment != null && secondDepartment.getId().longValue() != standardSecondDepartment.getId()){
            // 已经存在
            return ServiceCodeEnum.EXISTS.getValue();
        }
        return standardSecondDepartmentMapper.updateByPrimaryKeySelective(standardSecondDepartment);
    }

    @Override
    public int updateStandardDepartmentStatus(Long id, Integer type) {
        StandardSecondDepartmentEntity standardSecondDepartment = new StandardSecondDepartmentEntity();
        standardSecondDepartment.setId(id);
        // 启用
        if(type == 1){
            standardSecondDepartment.setStatus(1);
        }
        // 禁用
        if(type == 2){
            standardSecondDepartment.setStatus(2);
        }
        return standardSecondDepartmentMapper.updateByPrimaryKeySelective(standardSecondDepartment);
    }

    @Override
    public StandardSecondDepartmentEntity getStandardSecondDepartmentInfo(Long id) {
        return standardSecondDepartmentMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<StandardSecondDepartmentEntity> getSecondDepartmentList() {
        Integer status = 1;
        return standardSecondDepartmentMapper.getSecondDepartmentList(status);
    }

    @Override
    public List<StandardFirstDepartmentVo> getStandardDepartmentList() {
        String state = "1,2";
        // Unlike the list methods above, this passes both statuses 1 and 2, and the second-level
        // mapper returns StandardFirstDepartmentVo items for it.
        return standardSecondDepartmentMapper.getStandardDepartmentList(state);
    }

    @Override
    public int deleteStandardSecondDepartment(Long id) {
        // 查看二级科室有没有在下属医院在使用
        String state = "1,2";
        // Hospital departments that reference this second-level id with status 1 or 2 block the
        // delete with IS_USING. Otherwise the status is set to -1 by id alone.
        List<HospitalDepartmentEntity> list = hospitalDepartmentMapper.getDepartmentBySecond(id,state);
        if(list.size() > 0){
            return ServiceCodeEnum.IS_USING.getValue();
        }

        StandardSecondDepartmentEntity standardSecondDepartmentEntity = new StandardSecondDepartmentEntity();
        standardSecondDepartmentEntity.setId(id);
        standardSecondDepartmentEntity.setStatus(-1);
        return standardSecondDepartmentMapper.updateByPrimaryKeySelective(standardSecondDepartmentEntity);
    }

    @Override
    public List<StandardSecondDepartmentEntity> getSecondDepartmentByFirst(Long stdFirstDepId) {
        // Passes the status list "1" as a string, narrower than the "1,2" used by the guards, so
        // disabled children are not among the statuses requested.
        return standardSecondDepartmentMapper.getSecondDepartmentByFirst(stdFirstDepId,"1");
    }

    @Override
    public StandardSecondDepartmentVo getFirstDepartmentBySecond(Long id) {
        // Status is passed here as the integer 1, unlike the string lists used elsewhere in this
        // class.
        return standardSecondDepartmentMapper.getFirstDepartmentBySecond(id,1);
    }


}
